package unnamed;

import java.util.Hashtable;

/**
 * A flat JSON object as the ad server sends it: its fields' values are kept as text (strings
 * unquoted and unescaped; numbers, true, false and null as written).
 */
public final class JsonObject {

	private Hashtable fields = new Hashtable();
	private String text;
	private int pos;

	public JsonObject(String text) throws JsonException {
		this.text = text;
		expect('{');
		if (peek() == '}') {
			pos++;
			return;
		}
		while (true) {
			String key = readString();
			expect(':');
			fields.put(key, readValue());
			char c = next();
			if (c == '}') {
				return;
			}
			if (c != ',') {
				throw new JsonException("Expected , or } at " + (pos - 1));
			}
		}
	}

	/** Returns the field's value as text; throws JsonException when the field is missing. */
	public final String getString(String key) throws JsonException {
		String value = (String) fields.get(key);
		if (value == null) {
			throw new JsonException("No field " + key);
		}
		return value;
	}

	private char peek() throws JsonException {
		while (pos < text.length() && text.charAt(pos) <= ' ') {
			pos++;
		}
		if (pos >= text.length()) {
			throw new JsonException("Unexpected end");
		}
		return text.charAt(pos);
	}

	private char next() throws JsonException {
		char c = peek();
		pos++;
		return c;
	}

	private void expect(char c) throws JsonException {
		if (next() != c) {
			throw new JsonException("Expected " + c + " at " + (pos - 1));
		}
	}

	private String readValue() throws JsonException {
		char c = peek();
		if (c == '"') {
			return readString();
		}
		int start = pos;
		while (pos < text.length() && text.charAt(pos) != ',' && text.charAt(pos) != '}') {
			pos++;
		}
		return text.substring(start, pos).trim();
	}

	private String readString() throws JsonException {
		expect('"');
		StringBuffer value = new StringBuffer();
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return value.toString();
			}
			if (c == '\\' && pos < text.length()) {
				c = text.charAt(pos++);
				if (c == 'n') {
					c = '\n';
				} else if (c == 't') {
					c = '\t';
				} else if (c == 'r') {
					c = '\r';
				} else if (c == 'b') {
					c = '\b';
				} else if (c == 'f') {
					c = '\f';
				} else if (c == 'u' && pos + 4 <= text.length()) {
					c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
					pos += 4;
				}
			}
			value.append(c);
		}
		throw new JsonException("Unterminated string");
	}
}
