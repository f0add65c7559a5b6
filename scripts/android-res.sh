#!/usr/bin/env bash
# The Android steps of the Maven build (run by maven-antrun-plugin in generate-sources):
# 1. unpacks each AAR that Maven copied to target/aars (target/test-aars for the tests) and puts
#    its classes on the class path (target/classes, target/test-classes);
# 2. compiles the library resources and src/main/res with Debian's aapt2 and links them against
#    Debian's framework-res.apk into target/app-res.apk, the resource apk Robolectric loads;
# 3. keeps every id of the committed R.java (--stable-ids made from it) and generates R classes
#    for the library packages only, then fails when the linked app R disagrees with R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/mivizo/modu/R.java

rm -rf $T/aar $T/res-flat $T/generated-sources/r
mkdir -p $T/aar $T/res-flat $T/classes $T/test-classes $T/generated-sources/r

unpack() { # unpack AAR_FILE CLASS_FOLDER
    local dir=$T/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}

libs=() packages=()
for aar in $T/aars/*.aar; do
    unpack "$aar" $T/classes
    dir=$T/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o $T/res-flat/$(basename "$aar" .aar).zip
        libs+=(-R $T/res-flat/$(basename "$aar" .aar).zip)
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/test-aars/*.aar; do
    if [ ! -f $T/aars/$(basename "$aar") ]; then unpack "$aar" $T/test-classes; fi
done

aapt2 compile --dir src/main/res -o $T/res-flat/app.zip

# One stable id per field of R.java; a style's dots are written as underscores there, so its
# name is taken from res/.
styles=$(grep -ho '<style name="[^"]*"' src/main/res/values*/*.xml | sed 's/<style name="//; s/"$//' || true)
awk -v styles="$styles" '
    BEGIN { n = split(styles, s, "\n"); for (i = 1; i <= n; i++) { k = s[i]; gsub(/\./, "_", k); style[k] = s[i] } }
    /public static final class/ { type = $5 }
    /public static final int / {
        split($0, f, /[ =;]+/); name = f[6]; value = f[7]
        if (type == "style") { if (!(name in style)) next; name = style[name] }
        print "com.mivizo.modu:" type "/" name " = " value
    }' $APP_R > $T/stable-ids.txt

aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R $T/res-flat/app.zip --stable-ids $T/stable-ids.txt \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -o $T/app-res.apk

# The committed R.java is the app's R: the linked one must give each of its fields the same value.
mv $T/generated-sources/r/com/mivizo/modu/R.java $T/linked-R.java
awk '
    /public static final class/ { type = $5 }
    /public static final int / { split($0, f, /[ =;]+/); value = f[7]; key = type "." f[6]
        if (FILENAME == ARGV[1]) committed[key] = value
        else if ((key in committed) && committed[key] != value) {
            print "R.java: " key " is " committed[key] " but aapt2 linked it as " value; bad = 1 } }
    END { exit bad }' $APP_R $T/linked-R.java
