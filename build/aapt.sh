#!/usr/bin/env bash
# Makes R.java (the app's, each AndroidX library's and the Animatoo replacement's) and target/resources.ap_ with Debian's aapt,
# from src/main/res, stubs/res and the res/ of each AAR that Maven copied to target/aar, and puts each AAR's
# classes on the class path: main ones in target/classes, test-only ones in target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
# The Animatoo replacement in stubs/ brings its own animations, like the library it stands for.
res=(-S stubs/res)
packages=(com.blogspot.atifsoftwares.animatoolib)
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/x/$name"
    unzip -qo "$aar" -d "$dir"
    out="$t/test-classes"
    if [ -e "$t/aar/main/$name.aar" ]; then
        out="$t/classes"
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric's binary resource mode finds the compiled resources through this file.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.el.kasem.TipeGam1
PROPERTIES
