#!/usr/bin/env bash
# Installs PostgreSQL 15 where missing, starts it, and makes the login and database that
# dbutils/src/main/dist/postgres.json names.
set -euo pipefail
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
if ! pg_lsclusters -h | grep -q online; then
    cluster=$(pg_lsclusters -h | head -1)
    if [ -z "$cluster" ]; then
        pg_createcluster 15 main
        cluster=$(pg_lsclusters -h | head -1)
    fi
    pg_ctlcluster $(echo "$cluster" | awk '{print $1, $2}') start
fi
for i in $(seq 30); do su postgres -c "psql -qtAc 'select 1'" >/dev/null 2>&1 && break; sleep 1; done
su postgres -c "psql -qtAc \"select 1 from pg_roles where rolname='paycontrol'\"" | grep -q 1 \
    || su postgres -c "psql -qc \"create role paycontrol login password 'paycontrol'\""
su postgres -c "psql -qtAc \"select 1 from pg_database where datname='paycontrol'\"" | grep -q 1 \
    || su postgres -c "createdb -O paycontrol paycontrol"
