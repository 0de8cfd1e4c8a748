#!/usr/bin/env bash
# The start command: builds the app, then runs it under Robolectric on the phone stand-in
# (stubs/phone) against the shop server's replacement on 127.0.0.1. Type "help" for the commands;
# input may be piped: printf 'show\ntap 同意\nwait\nquit\n' | ./start.sh
# Settings: -Dshop.server.port=N (default: any free port) and -Dphone.screenshots=DIR go to java
# through JAVA_OPTS, e.g. JAVA_OPTS=-Dshop.server.port=8080 ./start.sh
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile < /dev/null
mvn -q dependency:build-classpath -Dmdep.outputFile=target/phone.classpath -Dmdep.includeScope=test < /dev/null
exec java -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED ${JAVA_OPTS:-} \
    -cp "target/test-classes:target/classes:$(cat target/phone.classpath)" phone.Phone "$@"
