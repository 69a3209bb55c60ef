#!/bin/sh
# Starts the program under Robolectric, its host here: the stand-in REST server, then the app from
# its launcher intent. Prints the first screen's visible texts and saves target/first-screen.png.
cd "$(dirname "$0")/.." || exit 1
exec mvn -B -q test -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
