package com.mivaro.fpcore.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShellExecutor {

    public static native CommandResult a(List<String> commands);

    /**
     * Always waits for the shell and collects its output. A null list yields exit code -1.
     */
    public static CommandResult execute(final List<String> commands, final boolean showRoot) {
        String[] strCmds = null;
        if (commands != null) {
            strCmds = commands.toArray(new String[0]);
        }
        return executeCommands(strCmds, showRoot, true);
    }

    /**
     * exitCode stays -1 if the list is empty, the shell fails to start or an error occurs, or when
     * async is false. In that last case output and errorOutput are null and the process is
     * destroyed without waiting.
     */
    public static CommandResult executeCommands(final String[] commands, final boolean showRoot,
                                                final boolean async) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }

        StringBuilder resultBuilder = null;
        StringBuilder errorInfo = null;
        Process process = null;
        DataOutputStream os = null;
        BufferedReader errorBuffer = null;
        BufferedReader resultBuffer = null;
        try {
            // Each command is written to the shell's stdin on its own line rather than passed as
            // arguments.
            process = Runtime.getRuntime().exec(showRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null)
                    continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit ends the shell, so the readers below reach end of stream and
            // waitFor returns.
            os.writeBytes("exit\n");
            os.flush();
            // Output is collected and the exit code awaited only when this flag is set
            if (async) {
                resultBuilder = new StringBuilder();
                errorInfo = new StringBuilder();

                resultBuffer = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorBuffer = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                final BufferedReader errorReader = errorBuffer;
                final StringBuilder errorText = errorInfo;
                // stderr is drained on its own thread while stdout is read, so a full error pipe
                // cannot block the shell.
                Thread errorDrain = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorLine;
                            while ((errorLine = errorReader.readLine()) != null) {
                                errorText.append(errorLine).append("\n");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                errorDrain.start();
                String line = null;
                while ((line = resultBuffer.readLine()) != null) {
                    resultBuilder.append(line).append("\n");
                }
                errorDrain.join();
                result = process.waitFor();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (resultBuffer != null) {
                    resultBuffer.close();
                }
                if (errorBuffer != null) {
                    errorBuffer.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
            }
        }

        return new CommandResult(result, resultBuilder == null ? null : resultBuilder.toString(), errorInfo == null ? null : errorInfo.toString());
    }

    public static class CommandResult {

        /**
         * -1 when no exit status was obtained.
         */
        public int exitCode;

        public String output;

        public String errorOutput;

        public CommandResult(final int exitValue, final String output, final String errorOut) {
            exitCode = exitValue;
            this.output = output;
            errorOutput = errorOut;
        }
    }
}
