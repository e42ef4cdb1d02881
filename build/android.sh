#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and makes R with Debian's aapt.
# Run by exec-maven-plugin in generate-sources with the build directory as its argument.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/aars $t/generated-sources/r $t/android

stamp=$t/android/stamp
sum=$( (ls $t/aar/main $t/aar/test; find src/main/res src/main/AndroidManifest.xml -type f -newer build/android.sh -printf '%p %T@\n' 2>/dev/null; cat build/android.sh; find src/main/res -type f | sort) | md5sum | cut -d' ' -f1)
if [ -f $stamp ] && [ "$(cat $stamp)" = "$sum" ] && [ -f $t/android/resources.ap_ ]; then
    exit 0
fi

unpack() { # aar, destination of its classes
    local name dir
    name=$(basename "$1" .aar)
    dir=$t/aars/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip exits 11 for a jar that holds nothing but META-INF
        [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    return 0
}

res=(-S src/main/res)
packages=()
for aar in $t/aar/main/*.aar; do
    unpack "$aar" $t/classes
    dir=$t/aars/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $t/aar/test/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" $t/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf $t/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/android/resources.ap_
echo "$sum" > $stamp
