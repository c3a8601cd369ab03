#!/usr/bin/env bash
# Starts the program: the stand-in backend from stubs/server, then the app's launcher under
# Robolectric (the host here). Prints what the screen shows; saves app/target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | grep -vE '^\[(INFO|WARNING)\]|WARN: Android SDK|Java 21|^$' || true
