/*
 * Orders CityEntity objects by their sort-letter string for the city index list: "@" sorts before
 * everything, "#" after everything, and other values use String.compareTo.
 */
package dranonor.travel.passenger.util.ortlistview;

import java.util.Comparator;

import dranonor.travel.passenger.data.entity.CityEntity;

/**
 * This Class comparator the pinyin
 */
public class CityComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareSortLetters((CityEntity) arg0, (CityEntity) arg1);
    }

    public int compareSortLetters(CityEntity cityEntity1, CityEntity cityEntity2) {
        // Equality is checked first, so two "@" or two "#" entries compare as 0 rather than
        // falling into the special branches. Passing anything other than CityEntity throws
        // ClassCastException.
        if (cityEntity1.getSortLetters().equals(cityEntity2.getSortLetters())) {
            return 0;
        } else if (cityEntity1.getSortLetters().equals("@") || cityEntity2.getSortLetters().equals("#")) {
            return -1;
        } else if (cityEntity1.getSortLetters().equals("#") || cityEntity2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return cityEntity1.getSortLetters().compareTo(cityEntity2.getSortLetters());
        }
    }
}
