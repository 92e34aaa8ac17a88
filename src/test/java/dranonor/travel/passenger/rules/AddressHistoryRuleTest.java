package dranonor.travel.passenger.rules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.local.AddressLocalSource;
import dranonor.travel.passenger.data.repository.TravelRepository;

/**
 * The address pickers offer the places chosen before (origin history type 3, destination history type 4) from the
 * app's local store, through the repository they use: per city and type, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressHistoryRuleTest {

    private static final int ORIGIN = 3;
    private static final int DEST = 4;

    private final TravelRepository places = Application.initLogging().getVehicleRepository();

    /** At most five places, the latest first; a place chosen again moves to the front and is kept once. */
    @Test
    public void fiveLatestPlacesOnceEach() {
        for (String place : new String[]{"中山公园", "白鹭洲", "万象城", "鼓浪屿", "园博苑", "五缘湾", "万象城"}) {
            pick("厦门市", place, DEST);
        }
        List<String> latest = Arrays.asList("万象城", "五缘湾", "园博苑", "鼓浪屿", "白鹭洲");
        assertEquals(latest, history("厦门市", DEST));
        // as the store gives them after the app starts again
        assertEquals(latest, history(new AddressLocalSource(Application.initLogging().getHelper()), "厦门市", DEST));
    }

    /** Each city and type keeps its own list while the pickers go from one city and type to another. */
    @Test
    public void eachCityAndTypeHasItsOwnHistory() {
        pick("厦门市", "中山公园", DEST);
        pick("福州市", "三坊七巷", ORIGIN);
        assertEquals(Arrays.asList(), history("福州市", DEST));
        pick("福州市", "西湖公园", DEST);
        assertEquals(Arrays.asList("中山公园"), history("厦门市", DEST));
        assertEquals(Arrays.asList(), history("厦门市", ORIGIN));
        assertEquals(Arrays.asList("三坊七巷"), history("福州市", ORIGIN));
    }

    /** the picker opens on the city's history, and the place the user chooses is stored */
    private void pick(String city, String title, int type) {
        history(city, type);
        AddressEntity place = new AddressEntity();
        place.setCity(city);
        place.setTitle(title);
        place.setAddressTitle(title);
        places.saveAddressAt(place, type);
        try {
            Thread.sleep(2); // choices are apart in time
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<String> history(String city, int type) {
        return history(places, city, type);
    }

    private static List<String> history(TravelRepository source, String city, int type) {
        List<String> titles = new ArrayList<>();
        for (List<AddressEntity> list : source.searchAddresses(city, type).toList().toBlocking().first()) {
            for (AddressEntity a : list) {
                titles.add(a.getTitle());
            }
        }
        return titles;
    }
}
