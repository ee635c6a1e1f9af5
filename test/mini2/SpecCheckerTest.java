package mini2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * SpecChecker's two jobs, started through main as the program is: the console report, and the
 * window that shows the report and zips the submission (this one needs a display, as under xvfb-run).
 */
public class SpecCheckerTest {

	private static final String FULL_MARKS = "Total: 30 of 30 points; 32 passed, 0 failed";

	@Test
	public void anArgumentPrintsTheReportWithEveryCheckPassing() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			SpecChecker.main(new String[] {"run"});
		} finally {
			System.setOut(console);
		}
		String report = printed.toString();
		assertFalse(report, report.contains("FAIL"));
		assertTrue(report, report.contains(FULL_MARKS));
	}

	@Test
	public void noArgumentShowsTheReportInAWindowAndZipsThePhone() throws Exception {
		File zip = new File("SUBMIT_THIS_mini2.zip");
		try {
			SpecChecker.main(new String[0]);
			// main only queues the window's job, so wait until the event queue has run it.
			EventQueue.invokeAndWait(() -> {});
			try(ZipFile zipped = new ZipFile(zip)) {
				assertArrayEquals(Files.readAllBytes(Paths.get("src/mini2/Phone.java")),
						zipped.getInputStream(zipped.getEntry("mini2/Phone.java")).readAllBytes());
			}
			JFrame window = null;
			for(Frame frame : Frame.getFrames()) {
				if(frame.isVisible()) {
					window = (JFrame) frame;
				}
			}
			assertNotNull("no window is shown", window);
			String shown = ((JTextArea) ((JScrollPane) window.getContentPane().getComponent(0)).getViewport().getView()).getText();
			assertTrue(shown, shown.contains(zip.getAbsolutePath()) && shown.contains(FULL_MARKS));
		} finally {
			for(Frame frame : Frame.getFrames()) {
				frame.dispose();
			}
			zip.delete();
		}
	}
}
