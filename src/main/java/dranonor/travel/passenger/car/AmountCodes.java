/*
 * Groups four integer amount constants, each equal to the number in its name.
 */
package dranonor.travel.passenger.car;

public interface AmountCodes {

    int AMOUNT_100 = 100;
    int AMOUNT_200 = 200;
    int AMOUNT_300 = 300;
    int AMOUNT_400 = 400;
}
