/*
 * Runtime-visible parameter annotation whose encoding attribute defaults to "binary", readable
 * through reflection.
 */
package c0.k0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {
    String encoding() default "binary";
}
