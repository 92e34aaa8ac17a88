/*
 * Tells home-page dispatch apart from immediate or advance orders.
 */
package dranonor.travel.passenger.car;

public enum PageType {
    HOME_TYPE, //首页派单
    ORDER_TYPE, //及时/提前单
    ;
}
