#!/usr/bin/env bash
# The start (README): builds, then runs the backend stand-in and the app under Robolectric in one JVM,
# reading the user's commands from standard input (MVN_FLAGS: more flags for mvn, e.g. -o) (stubs/host/java/standin/host/AppHost.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q ${MVN_FLAGS:-} test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2 </dev/null
exec java -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=target/standin.p12 \
    -Djavax.net.ssl.trustStorePassword=standin -Drobolectric.conscryptMode=OFF -Drobolectric.usePreinstrumentedJars=false \
    "$@" -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" standin.host.AppHost
