package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Texts read from a strings resource in the jar: one "KEY=text" a line, in UTF-8.
 */
public final class StringTable {

	private Hashtable texts = new Hashtable();

	/**
	 * Reads /res/strings.txt, or /res/strings_LOCALE.txt for a locale; a resource that cannot be
	 * read gives an empty table.
	 */
	public static StringTable load(String locale) {
		StringTable table = new StringTable();
		String name = locale == null ? "/res/strings.txt" : "/res/strings_" + locale + ".txt";
		try {
			InputStream in = table.getClass().getResourceAsStream(name);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				bytes.write(b);
			}
			in.close();
			String text = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < text.length()) {
				int end = text.indexOf('\n', start);
				if (end == -1) {
					end = text.length();
				}
				String line = text.substring(start, end).trim();
				int split = line.indexOf('=');
				if (split > 0) {
					table.texts.put(line.substring(0, split), line.substring(split + 1));
				}
				start = end + 1;
			}
		} catch (Exception e) {
			System.out.println("Exception in StringTable.load " + e);
		}
		return table;
	}

	/** Returns the text of the key, or the key itself when the table has none. */
	public final String get(String key) {
		String text = (String) texts.get(key);
		return text == null ? key : text;
	}
}
