#!/usr/bin/env bash
# Build step that Maven runs first (phase initialize), after it has copied the AARs into target/aars:
# puts each AAR's classes on the class path, makes R.java and resources.ap_ with Debian's aapt, tells
# Robolectric where they are, and makes the backend stand-in's TLS key.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
for a in "$t"/aars/*.aar; do
    d=${a%.aar}/
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    dest=$t/classes
    case "$(basename "$d")" in *.monitor|*.espresso-idling-resource) dest=$t/test-classes ;; esac  # Robolectric's own AAR
    for j in "$d"classes.jar "$d"libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "$d"res)
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorvilor
PROPS
if [ ! -f "$t/standin.p12" ]; then
    keytool -genkeypair -keystore "$t/standin.p12" -storetype PKCS12 -storepass standin -keypass standin \
        -alias standin -keyalg RSA -dname CN=standin -validity 3650 \
        -ext SAN=DNS:service.example,DNS:api.example,DNS:app-service.example,DNS:artisan-server.example,DNS:share-host.example
fi
