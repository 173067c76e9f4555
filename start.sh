#!/usr/bin/env bash
# Starts the whole program on this machine: PostgreSQL, the schema (through dbutils), WildFly
# 26.1.3.Final (unpacked from Maven Central into run/) with the datasource, the EAR, the REST WAR, and the stand-in
# of stubs/ for the outside servers.
# Builds first when nothing is built; deploys any further archives given as arguments.
# ./stop.sh stops WildFly.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
RUN=$ROOT/run
WF_VERSION=26.1.3.Final
WF=$RUN/wildfly-$WF_VERSION
VERSION=3.9_initial.450
EAR=$ROOT/ear/target/PayControl-services-module-$VERSION-pgsql.ear
REST=$ROOT/interaction-rest/target/paycontrol-rest.war
mkdir -p "$RUN"
cd "$ROOT"

[ -f "$EAR" ] || mvn -B -ntp -q install -DskipTests

# PostgreSQL and the schema
./scripts/postgres.sh
(cd dbutils/target && VERSION=$VERSION java -jar dbutils.jar -p > "$RUN/dbutils.log")
setting() { python3 -c "import json,sys; print(json.load(open('$ROOT/dbutils/target/postgres.json'))['$1'])"; }

# The report template that generateReport fills: system property REPORT_TEMPLATE
PGPASSWORD=$(setting password) psql -q "$(setting connection_url | sed 's/^jdbc://')" -U "$(setting login)" \
    -v template="$ROOT/services-impl/report/PayControl-report-template.docx" <<'SQL'
insert into pc_sys_property (setting_id, setting_name, setting_value)
values (nextval('pc_setting_seq'), 'REPORT_TEMPLATE', :'template')
on conflict (setting_name) do update set setting_value = excluded.setting_value;
SQL

# WildFly with the PostgreSQL driver and the datasource that persistence.xml names
if [ ! -d "$WF" ]; then
    mvn -B -ntp -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy \
        -Dartifact=org.wildfly:wildfly-dist:$WF_VERSION:tar.gz -DoutputDirectory="$RUN"
    tar xzf "$RUN/wildfly-dist-$WF_VERSION.tar.gz" -C "$RUN"
    rm "$RUN/wildfly-dist-$WF_VERSION.tar.gz"
    DRIVER=$(ls "$ROOT"/dbutils/target/lib/postgresql-*.jar)
    "$WF/bin/jboss-cli.sh" > "$RUN/wildfly-setup.log" <<CLI
embed-server --std-out=discard
module add --name=org.postgresql --resources=$DRIVER --dependencies=javax.api,javax.transaction.api
/subsystem=datasources/jdbc-driver=postgresql:add(driver-name=postgresql,driver-module-name=org.postgresql,driver-class-name=org.postgresql.Driver)
data-source add --name=PayControlDS --jndi-name=java:jboss/datasources/PayControlDS --driver-name=postgresql --connection-url=$(setting connection_url) --user-name=$(setting login) --password=$(setting password)
stop-embedded-server
CLI
fi

# The server's own signing key for reports (DSUtils.paycontrolSign)
KEYSTORE=$RUN/paycontrol.p12
[ -f "$KEYSTORE" ] || keytool -genkeypair -alias paycontrol -keyalg EC -groupname secp256r1 -validity 3650 \
    -dname "CN=PayControl server" -storetype PKCS12 -keystore "$KEYSTORE" -storepass paycontrol -keypass paycontrol

if ! curl -s -o /dev/null http://localhost:8080/; then
    # The facades' @Remote views, called inside this JVM, pass their arguments, results and SOAP faults by reference
    grep -q 'in-vm-remote-interface-invocation pass-by-value="false"' "$WF/standalone/configuration/standalone.xml" ||
        "$WF/bin/jboss-cli.sh" >> "$RUN/wildfly-setup.log" <<CLI
embed-server --std-out=discard
/subsystem=ejb3:write-attribute(name=in-vm-remote-interface-invocation-pass-by-value,value=false)
stop-embedded-server
CLI
    JAVA_OPTS="-Xms256m -Xmx1g -Djava.net.preferIPv4Stack=true -Dpaycontrol.keystore.path=$KEYSTORE -Dpaycontrol.keystore.password=paycontrol \
        -Dpcservice.endpoint=http://localhost:8080/ws/PayControlServiceV3" \
        nohup "$WF/bin/standalone.sh" > "$RUN/wildfly.log" 2>&1 &
fi

# The stand-in of stubs/ for the push sender, the events receiver and the transaction callbacks
if ! curl -s -o /dev/null http://localhost:8090/; then
    nohup java "$ROOT/stubs/PushAndCallbackStandIn.java" 8090 > "$RUN/stand-in.log" 2>&1 &
    echo $! > "$RUN/stand-in.pid"
fi

# Deploy and wait for each deployment
deploy() {
    local file=$1 name
    name=$(basename "$file")
    rm -f "$WF/standalone/deployments/$name".*
    cp "$file" "$WF/standalone/deployments/$name"
    for i in $(seq 180); do
        [ -f "$WF/standalone/deployments/$name.deployed" ] && { echo "deployed $name"; return 0; }
        [ -f "$WF/standalone/deployments/$name.failed" ] && { echo "FAILED $name"; cat "$WF/standalone/deployments/$name.failed"; return 1; }
        sleep 1
    done
    echo "timed out deploying $name"; return 1
}
deploy "$EAR"
deploy "$REST"
for extra in "$@"; do deploy "$extra"; done
echo "SOAP services: http://localhost:8080/ws/PayControlServiceV3 and http://localhost:8080/ws/PayControlReportService"
echo "REST service: http://localhost:8080/paycontrol-rest/"
