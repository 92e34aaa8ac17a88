package dranonor.travel.passenger.event;

/**
 * An address chosen elsewhere for the address page. Type 1000 carries the title to show (obj1, a
 * String), the business (obj2, a BusinessEntity) and its airports (obj3, an ArrayList).
 */
public class AddressEvent {

    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    public AddressEvent(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }
}
