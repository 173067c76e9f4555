#!/usr/bin/env bash
# Stops the WildFly that start.sh started.
ROOT=$(cd "$(dirname "$0")" && pwd)
"$ROOT/run/wildfly-26.1.3.Final/bin/jboss-cli.sh" --connect --command=:shutdown >/dev/null 2>&1 || true
