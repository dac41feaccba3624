#!/usr/bin/env bash
# Makes the TLS key of the local server stand-ins (stubs/server) for the hosts in stubs/hosts, and a
# trust store with its certificate, which the test and run JVMs trust (-Djavax.net.ssl.trustStore).
set -euo pipefail
dir=${1:-target}/stub-tls
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
base=$(cd "$(dirname "$0")/.." && pwd)
san=$(grep -v '^#' "$base/stubs/hosts" | tr ' ' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs \
    -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/stub.cer"
keytool -importcert -noprompt -alias stub -file "$dir/stub.cer" -keystore "$dir/trust.p12" \
    -storetype PKCS12 -storepass changeit
