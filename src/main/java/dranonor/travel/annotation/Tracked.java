/*
 * Runtime-retained, documented javax.inject qualifier annotation with no members.
 */
package dranonor.travel.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Qualifier
public @interface Tracked {

}
