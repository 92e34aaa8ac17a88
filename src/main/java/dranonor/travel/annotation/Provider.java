/*
 * Supplies an object through get(), with T inferred at each call site.
 */
package dranonor.travel.annotation;

public interface Provider {

    <T> T get();

}
