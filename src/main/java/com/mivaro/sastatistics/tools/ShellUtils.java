package com.mivaro.sastatistics.tools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellUtils {

	/**
	 * Runs the first command in sh and collects the values of the "Processor" lines of its output.
	 */
	public static ShellResult runShell(String[] command) {
		// Every field starts null and exitCode starts at -1, so a failure before waitFor returns
		// exit code -1 with null output and null error.
		Process process = null;
		DataOutputStream os = null;
		BufferedReader reader = null;
		BufferedReader errorReader = null;
		StringBuilder processors = null;
		StringBuilder error = null;
		int exitValue = -1 ;

		try {
			process = Runtime.getRuntime().exec("sh");

			os = new DataOutputStream(process.getOutputStream());
			
			// This loop runs exactly once and sends only command[0]. A null first element sends
			// nothing, and an empty array throws, which the Throwable catch absorbs.
			for (int i = 0; i <= 0; i++) {
				String singleCommand = command[0];
				if (singleCommand != null) {
					os.write(singleCommand.getBytes());
					os.writeBytes("\n");
					os.flush();
				}
			}

			// Writing "exit" ends the sh session, so waitFor below can return.
			os.writeBytes("exit\n");
			os.flush();

			processors = new StringBuilder();
			error = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

			String line;
			while ((line = reader.readLine()) != null) {
				if (line.contains("Processor") && line.contains(":")) {
					// Keeps the trimmed text after the first colon and appends it with no
					// separator. For example, "Processor : X" adds "X".
					processors.append(line.substring(line.indexOf(":") + 1).trim());
				}
			}
			while ((line = errorReader.readLine()) != null) {
				error.append(line);
			}
			exitValue = process.waitFor();

		} catch (IOException ex) {
			SdkLogger.errorWithThrowable("ShellUtils", ex.getMessage(), ex);
		} catch (Throwable throwable) {
			SdkLogger.errorWithThrowable("ShellUtils", throwable.getMessage(), throwable);
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (reader != null) {
					reader.close();
				}
				if (errorReader != null) {
					errorReader.close();
				}
			} catch (IOException ex) {
				SdkLogger.errorWithThrowable("ShellUtils", ex.getMessage(), ex);
			}
			
			if (process != null) {
				process.destroy();
			}
		}
		// If reading fails, exitCode stays -1 and output may hold only part of the lines.
		return new ShellResult(exitValue, processors == null ? null : processors.toString(), error == null ? null : error.toString());
	}

	public static final class ShellResult {
		public int exitCode;
		public String output;
		public String error;
		
		public ShellResult(int exitCode, String output, String error) {
			this.exitCode = exitCode;
			this.output = output;
			this.error = error;
		}
	}
}
