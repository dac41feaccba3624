#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
# 1. each AAR (copied by maven-dependency-plugin into target/aar) is unpacked, its classes.jar into target/classes;
# 2. Debian's aapt makes every R class from one resource table (the app's res plus the AARs' res),
#    and the resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
mkdir -p "${1:-target}"; target=$(cd "${1:-target}" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=(com.free.hkxiaoshuo com.selroza.dns com.dordevel.ffadsdk.FFCore com.dordevel.ffadsdk.fffengfei)
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "$aar/classes.jar")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenvirel.free.ireader
PROPS
