package unnamed;

import java.io.IOException;

/** A JSON text that cannot be parsed, or a field that is missing. */
public class JsonException extends IOException {

	public JsonException(String message) {
		super(message);
	}
}
