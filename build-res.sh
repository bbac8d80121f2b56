#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path and runs
# Debian's aapt over the app's res/ and the libraries' res/, writing R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
stamp=$(ls $T/aar/main $T/aar/test | md5sum | cut -d' ' -f1)
if [ "$(cat $T/aar/stamp 2>/dev/null)" != "$stamp" ]; then
    rm -rf $T/classes $T/test-classes $T/aar/x
fi
mkdir -p $T/classes $T/test-classes $T/aar/x $T/generated-sources/r
res=() packages=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
        dir=$T/aar/x/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
            done
        fi
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
echo "$stamp" > $T/aar/stamp
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -m -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOF
