#!/usr/bin/env bash
# Makes, at build time, the certificate of the outside servers' stand-ins (stubs/uk/co/valroro/standin/tls)
# and a trust store that trusts only it: the test JVM reaches those host names (mapped to 127.0.0.1 by
# src/test/resources/standin-hosts) over HTTPS through it. Nothing here is committed: both go under target/.
# Usage: standin-tls.sh <target dir>
set -euo pipefail
out="$1/standin-tls"
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
names="api.giphy.com media.giphy.com standin-uploads.s3.amazonaws.com standin-uploads.s3-accelerate.amazonaws.com ps.pndsn.com id.sso.example localhost"
san=$(for n in $names; do printf 'dns:%s,' "$n"; done)
keytool -genkeypair -keystore "$out/standin.p12" -storetype PKCS12 -storepass standin -keypass standin \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=outside servers stand-in" \
  -ext "SAN=${san%,}" >/dev/null 2>&1
keytool -exportcert -keystore "$out/standin.p12" -storepass standin -alias standin -file "$out/standin.cer" >/dev/null 2>&1
keytool -importcert -noprompt -keystore "$out/truststore.p12" -storetype PKCS12 -storepass standin \
  -alias standin -file "$out/standin.cer" >/dev/null 2>&1
