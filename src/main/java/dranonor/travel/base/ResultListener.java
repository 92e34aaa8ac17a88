/*
 * Callback that receives an integer result code and an untyped payload object.
 */
package dranonor.travel.base;

public interface ResultListener {

    void onResult( int resultCode, Object bundle );
}
