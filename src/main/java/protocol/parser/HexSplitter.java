package protocol.parser;

public class HexSplitter
{
	public static String[] splitPairs(String hex)
	{
		// Null or odd-length input yields an empty array rather than a partial split.
		if ((hex == null) || (hex.length() % 2 != 0)) return new String[0];
		// Each element is one byte as two characters, e.g. "A1B2" gives ["A1", "B2"].
		String[] arr = new String[hex.length() / 2];
		for (int i = 0; i < arr.length; i++) {
			int start = i * 2;
			int end = start + 2;
			try {
				arr[i] = hex.substring(start, end);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arr;
	}
}
