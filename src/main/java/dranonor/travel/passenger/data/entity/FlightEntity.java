package dranonor.travel.passenger.data.entity;

/**
 * A flight found by its number, with the airport it arrives at.
 */
public class FlightEntity {

    private AirportEntity arrOrderAirport;

    public AirportEntity getArrOrderAirport() {
        return arrOrderAirport;
    }

    public void setArrOrderAirport(AirportEntity arrOrderAirport) {
        this.arrOrderAirport = arrOrderAirport;
    }
}
