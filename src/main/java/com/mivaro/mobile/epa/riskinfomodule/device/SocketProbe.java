package com.mivaro.mobile.epa.riskinfomodule.device;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SocketProbe {

    static class SocketReader extends Thread {

        /**
         * The read loop runs inside the constructor, on the calling thread. It runs until the peer
         * closes or an IO error occurs, and the socket is closed afterwards either way.
         */
        SocketReader(String str, Socket socket, PackageInitTask packageInitTask) {
            if (socket != null) {
                InputStream inputStream = null;
                try {
                    inputStream = socket.getInputStream();
                    byte[] bArr = new byte[4096];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        } else if (new String(bArr, 0, read).equals(str)) {
                            DeviceInfoUtils2.finished = true;
                        }
                    }
                } catch (IOException e) {
                    LogUtils.logException(e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                            LogUtils.logException(e2);
                        }
                    }
                    try {
                        socket.close();
                    } catch (IOException e3) {
                        LogUtils.logException(e3);
                    }
                }
            }
        }
    }

    static class LocalPortClient extends Thread {

        String message;
        int port;

        LocalPortClient(String s, int i, PackageInitTask packageInitTask) {
            this.message = s;
            this.port = i;
        }

        @Override
        public void run() {
            super.run();
            Socket socket = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            try {
                // Connects over loopback only. Reads time out after 2000 ms.
                socket = new Socket("127.0.0.1", this.port);
                socket.setSoTimeout(2000);
                outputStream = socket.getOutputStream();
                outputStream.write((this.message + "\n").getBytes("utf-8"));
                outputStream.flush();
                // Shutting down output tells the peer the newline-terminated request is complete
                // while the input side stays open for its reply.
                socket.shutdownOutput();
                inputStream = socket.getInputStream();
                // The reader buffer and the array are both 512000 chars.
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 512000);
                char[] cArr = new char[512000];
                int n;
                while ((n = bufferedReader.read(cArr, 0, 512000)) > 0) {
                    String str = "ClientThread: " + cArr;
                    if (new String(cArr, 0, n).equals(this.message)) {
                        DeviceInfoUtils2.finished = true;
                    }
                }
            } catch (ConnectException e) {
                // A refused connection means nothing listens on the port. Every IO failure ends
                // quietly, and the finally block only releases resources.
                String str = this.port + " port refused";
            } catch (SocketException e) {
                // 只释放资源
            } catch (UnknownHostException e) {
                // 只释放资源
            } catch (UnsupportedEncodingException e) {
                // 只释放资源
            } catch (IOException e) {
                // 只释放资源
            } finally {
                // Each stream is closed in its own try, so one failing close does not skip the
                // others.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
    }
}
