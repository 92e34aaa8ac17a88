/*
 * Declares a javax.inject scope annotation kept at runtime, for bindings that share one scope
 * lifetime.
 */
package dranonor.travel.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Scope
public @interface FragmentScope {

}
