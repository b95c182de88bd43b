#!/bin/sh
# Starts the app: builds it if needed, starts the backend stand-in and runs the app under Robolectric from
# its launcher (the manifest's NisnassApp and SplashActivity), on through its own navigation, printing each
# screen it reaches. Extra arguments go to Maven (e.g. -o when offline).
cd "$(dirname "$0")/.." && exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
