#!/bin/sh
# 为服务器替身生成 https 证书（由 pom.xml 在 generate-test-resources 阶段调用，$1 = target 目录）：
# $1/stub-server.p12 服务器的密钥和证书（SAN 含 stubs/hosts 里的每个主机名），
# $1/stub-trust.p12  只含这张证书的信任库（-Djavax.net.ssl.trustStore）。密码都是 changeit。
set -e
dir=${1:-target}
[ -f "$dir/stub-server.p12" ] && [ -f "$dir/stub-trust.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/stub-server.p12" "$dir/stub-trust.p12" "$dir/stub-server.crt"
san=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" \
	-ext "SAN=$san" -keystore "$dir/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$dir/stub-server.p12" -storepass changeit -rfc -file "$dir/stub-server.crt"
keytool -importcert -noprompt -alias stub -file "$dir/stub-server.crt" -keystore "$dir/stub-trust.p12" \
	-storetype PKCS12 -storepass changeit
