// A small working replacement, written for this project, of the speccheck grading library's
// SpecCheck class, which no registry serves. It holds only what mini2.SpecChecker calls, and
// hands the running of the tests on to JUnit 4.
package speccheck;

import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;

/**
 * Grades a JUnit test class whose tests carry SpecCheckTest: they run in their order, and each
 * one that passes earns its points.
 */
public class SpecCheck {

	/**
	 * Runs the tests of testClass sorted by their order, and returns a report: a line a test
	 * with the points that it earned, the failure's message under a test that failed, and a total.
	 */
	public static String grade(Class<?> testClass) {
		Runner runner = Request.aClass(testClass)
				.sortWith(Comparator.comparingInt((Description test) -> test.getAnnotation(SpecCheckTest.class).order()))
				.getRunner();
		Result result = new JUnitCore().run(runner);
		Map<Description, Failure> failures = new HashMap<Description, Failure>();
		for(Failure failure : result.getFailures()) {
			failures.put(failure.getDescription(), failure);
		}

		// A failure of the class as a whole (initializationError) has no SpecCheckTest and no points.
		StringBuilder report = new StringBuilder();
		int earned = 0;
		for(Description test : runner.getDescription().getChildren()) {
			SpecCheckTest spec = test.getAnnotation(SpecCheckTest.class);
			int points = (spec == null) ? 0 : spec.nPoints();
			Failure failure = failures.get(test);
			if(failure == null) {
				earned += points;
				report.append(String.format("PASS %s: %d of %d points%n", test.getMethodName(), points, points));
			} else {
				report.append(String.format("FAIL %s: 0 of %d points%n    %s%n", test.getMethodName(), points, failure.getMessage()));
			}
		}

		// The points possible come from the class itself, so that they are counted even when it can't run.
		int possible = 0;
		for(Method method : testClass.getMethods()) {
			SpecCheckTest spec = method.getAnnotation(SpecCheckTest.class);
			possible += (spec == null) ? 0 : spec.nPoints();
		}
		int failed = result.getFailureCount();
		report.append(String.format("Total: %d of %d points; %d passed, %d failed",
				earned, possible, result.getRunCount() - failed, failed));
		return report.toString();
	}

	/**
	 * Grades testClass as grade does, zips the listed files (paths relative to the folder that the
	 * program runs in) under the package's folder into zipName.zip in that folder, and shows the
	 * report and where the zip went in a window. Closing the window ends the program.
	 */
	public static void testAndZip(Class<?> testClass, String zipName, String packageName, String... files) {
		String report = grade(testClass);
		String where;
		try {
			where = "Your submission is zipped in " + zip(zipName + ".zip", packageName, files);
		} catch(IOException e) {
			where = "No zip was written: " + e.getMessage();
		}
		JTextArea text = new JTextArea(where + "\n\n" + report, 30, 100);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		JFrame frame = new JFrame("SpecCheck: " + testClass.getName());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new JScrollPane(text));
		frame.pack();
		frame.setVisible(true);
	}

	// Writes the zip only when every listed file is there, and returns its full path.
	private static String zip(String zipName, String packageName, String[] files) throws IOException {
		for(String file : files) {
			if(!new File(file).isFile()) {
				throw new FileNotFoundException(file + " is missing");
			}
		}
		File zip = new File(zipName);
		try(ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for(String file : files) {
				out.putNextEntry(new ZipEntry(packageName.replace('.', '/') + "/" + new File(file).getName()));
				Files.copy(Paths.get(file), out);
				out.closeEntry();
			}
		}
		return zip.getAbsolutePath();
	}
}
