package etc.obu.data;

/**
 * Plain holder; setters take any value, including null, without checks.
 */
public class ConnectionInfo {
	private String name;
	private String address;
	private int type;

	public ConnectionInfo() {

	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

}
