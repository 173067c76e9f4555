#!/usr/bin/env bash
# Builds every module and runs the tests: unit tests and the schema tool's tests during the build,
# then the server tests against the program that start.sh brings up.
set -euo pipefail
cd "$(dirname "$0")"
./scripts/postgres.sh
mvn -B -ntp install
trap ./stop.sh EXIT
./start.sh tests/target/paycontrol-tests.war
mvn -B -ntp -pl tests verify -DskipITs=false
