package dranonor.travel.passenger.event;

import java.util.ArrayList;

import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.module.vo.AddressVO;

/**
 * The result of the address and city pickers of the airport trip. Type 100: a city was picked,
 * with its business (may be null) and its airports; type 200: the start address; type 300: the
 * end address.
 */
public class AddressSelectedEvent {

    public int type;
    public AddressVO address;
    public BusinessEntity business;
    public CityEntity city;
    public ArrayList<AirportEntity> airports;

    public AddressSelectedEvent(int type, AddressVO address) {
        this.type = type;
        this.address = address;
    }

    public AddressSelectedEvent(int type, CityEntity city, ArrayList<AirportEntity> airports) {
        this.type = type;
        this.city = city;
        this.airports = airports;
    }

    public AddressSelectedEvent(int type, BusinessEntity business, CityEntity city, ArrayList<AirportEntity> airports) {
        this.type = type;
        this.business = business;
        this.city = city;
        this.airports = airports;
    }
}
