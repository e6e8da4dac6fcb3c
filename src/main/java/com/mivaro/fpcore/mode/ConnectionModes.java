package com.mivaro.fpcore.mode;

/**
 * Any code other than 1, including unknown ones, maps to CLIENT_SERVER.
 */
public class ConnectionModes {

	enum ConnectionMode {
		CLIENT_SERVER(0x0),
		SERVER_ONLY(0x1);

		private int code;

        ConnectionMode(final int mode) {
            this.code = mode;
        }

        public static ConnectionMode fromCode(final int code) {
            switch (code) {
                case 1:
                    return SERVER_ONLY;
                case 0:
                default:
                    return CLIENT_SERVER;
            }
        }
	}
}
