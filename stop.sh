#!/usr/bin/env bash
# Stops the WildFly and the stand-in that start.sh started.
ROOT=$(cd "$(dirname "$0")" && pwd)
"$ROOT/run/wildfly-26.1.3.Final/bin/jboss-cli.sh" --connect --command=:shutdown >/dev/null 2>&1 || true
[ -f "$ROOT/run/stand-in.pid" ] && kill "$(cat "$ROOT/run/stand-in.pid")" 2>/dev/null; rm -f "$ROOT/run/stand-in.pid"
