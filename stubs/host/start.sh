#!/bin/bash
# Starts the console host: builds the project with Maven, then runs com.ixviro.host.ConsoleHost (the app on
# Robolectric, the backend stand-in in the same process) reading commands from standard input, e.g.
#   printf 'screen\nquit\n' | stubs/host/start.sh
cd "$(dirname "$0")/../.." || exit 1
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2 || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.ixviro.host.ConsoleHost
