/*
 * Reads the aapt symbol list whose path is given by the system property aapt.rtxt. For each line
 * it finds the field in the matching nested class of R by reflection and compares the field's
 * value; a missing class or field fails the test with a reflection exception.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Every resource that aapt packs keeps the id that R.java, the R the app compiles with, gives it. */
public class RTxtTest {

	@Test
	public void aaptSymbolsMatchRJava() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("aapt.rtxt")), StandardCharsets.UTF_8);
		// Guards against an empty or truncated file passing without checking anything.
		assertTrue(lines.size() > 100);
		for (String line : lines) {
			// Fields are kind, type, name and value; the limit of 4 keeps an array value with
			// spaces whole in p[3], so that "{ 0x1, 0x2 }" becomes "0x1,0x2" and then the two ints
			// Integer.decode reads from hex.
			String[] p = line.split(" ", 4);
			Class<?> type = Class.forName(R.class.getName() + "$" + p[1]);
			Object value = type.getField(p[2]).get(null);
			if (p[0].equals("int[]")) {
				String[] items = p[3].replaceAll("[{} ]", "").split(",");
				int[] expected = new int[items.length];
				for (int i = 0; i < items.length; i++) expected[i] = Integer.decode(items[i]);
				assertArrayEquals(line, expected, (int[]) value);
			} else {
				assertEquals(line, (int) Integer.decode(p[3]), value);
			}
		}
	}
}
