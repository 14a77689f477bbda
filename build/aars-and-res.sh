#!/usr/bin/env bash
# 构建步骤(pom.xml 在 generate-sources 调用):解压 AAR,类放进 target/classes;
# Debian 的 aapt 由 src/main/res 与各 AAR 的 res 生成 R 和资源包 velvitor.ap_;
# 写 Robolectric 读取的 com/android/tools/test_config.properties。
set -e
TARGET="$1"; FRAMEWORK_RES="$2"
cd "$TARGET"
mkdir -p classes test-classes/com/android/tools generated-sources/r
for aar in $(find aars -name '*.aar'); do
    if [ ! -d "$aar.d" ]; then
        mkdir -p "$aar.d"
        (cd "$aar.d" && jar xf "../$(basename "$aar")")
        for jar in "$aar.d"/classes.jar "$aar.d"/libs/*.jar; do
            [ -f "$jar" ] && (cd classes && jar xf "../$jar" && rm -f META-INF/MANIFEST.MF)
        done
    fi
done
res=""; pkgs=""
for d in $(find aars -name '*.aar.d' | sort); do
    [ -d "$d/res" ] && res="$res -S $d/res"
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
assets=""; [ -d ../src/main/assets ] && assets="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -I "$FRAMEWORK_RES" -S ../src/main/res $res $assets --extra-packages "${pkgs#:}" \
    -J generated-sources/r -F velvitor.ap_
cat > test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$TARGET/velvitor.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.velvitor.app
CONF
