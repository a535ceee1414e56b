#!/usr/bin/env bash
# Starts the activation server's stand-in on this machine, then the MIDlet in MicroEmulator:
# in the emulator's window (under Xvfb where there is no display), or headless with --headless.
# JAVA_OPTS is passed to the emulator, e.g. JAVA_OPTS=-Dpim.contacts=contacts.txt
set -euo pipefail
cd "$(dirname "$0")"
PORT=${ACTIVATION_PORT:-8080}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -cp "$CP" activation.ActivationServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
PROXY="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$PORT"
MIDLET=com.caldavik.musicdictionary.MusicDictionaryMIDlet
if [ "${1:-}" = "--headless" ]; then
	java $PROXY ${JAVA_OPTS:-} -Djava.awt.headless=true -cp "$CP" org.microemu.app.Headless \
		--rms memory --appclassloader system $MIDLET
else
	XVFB=""
	if [ -z "${DISPLAY:-}" ]; then
		XVFB="xvfb-run -a"
	fi
	$XVFB java $PROXY ${JAVA_OPTS:-} -cp "$CP" org.microemu.app.Main --appclassloader system $MIDLET
fi
