/*
 * Reports the map's current zoom level as an integer.
 */
package dranonor.travel.passenger.module.map;

public interface MapStatusProvider {
    int getZoomLevel();
}
