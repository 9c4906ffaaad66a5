#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into the class path) and
# runs aapt over src/main/res and every AAR's res/, generating R into target/generated-sources/r.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/r-new" "$target/aar"
res=()
pkgs=com.ellafen.common:com.tencent.qcloud.tim.uikit
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    dest=$target/classes
    case $name in androidx.*) dest=$target/test-classes ;; esac
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*'
        done
        touch "$dir/.done"
    fi
    if [ "$dest" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$target/r-new" \
    -F "$target/resources.ap_" --extra-packages "$pkgs"
# R files are replaced only when they changed, so an unchanged R does not make javac compile everything again.
(cd "$target/r-new" && find . -name R.java) | while read -r file; do
    cmp -s "$target/r-new/$file" "$target/generated-sources/r/$file" \
        || { mkdir -p "$(dirname "$target/generated-sources/r/$file")"; cp "$target/r-new/$file" "$target/generated-sources/r/$file"; }
done
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.ellafen.demo
PROPS
