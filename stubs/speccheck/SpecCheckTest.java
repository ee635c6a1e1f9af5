// A small working replacement, written for this project, of the speccheck grading library's
// SpecCheckTest annotation, which no registry serves. It holds only what mini2.SpecChecker uses.
package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JUnit test method with its place in the report and the points that it is worth.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {

	/** The order in which the test runs and is reported. */
	int order();

	/** The points that the test earns when it passes. */
	int nPoints() default 0;
}
