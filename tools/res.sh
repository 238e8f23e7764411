#!/usr/bin/env bash
# Build step run by Maven in generate-sources: copies the sources that are built (src/main/java
# less tools/excluded.txt) to target/java, unpacks the AARs (classes.jar onto target/classes),
# (with their META-INF/*.kotlin_module, so Kotlin finds the top-level functions of the -ktx AARs),
# filters their res for Debian's API-29 aapt2 and links everything into target/resources.ap_ and R.
set -e
cd "$(dirname "$0")/.."; T=target
rm -rf $T/java; mkdir -p $T/java; cp -r src/main/java/. $T/java/
grep -v '^\s*\(#\|$\)' tools/excluded.txt | sed 's/\s.*//' | while read -r f; do rm -rf "$T/java/$f"; done
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aarfiles -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
rm -rf $T/resf $T/resz; mkdir -p $T/resf $T/resz $T/generated-sources/r
pk=""; args=()
rm -rf $T/aar; mkdir -p $T/aar $T/classes
for f in $T/aarfiles/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; unzip -q -o $f -d $T/aar/$n; [ -f $T/aar/$n/classes.jar ] && { unzip -q -o $T/aar/$n/classes.jar -d $T/classes -x "META-INF/*" || true; unzip -q -o $T/aar/$n/classes.jar "META-INF/*.kotlin_module" -d $T/classes 2>/dev/null || true; }; for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x "META-INF/*" || true; }; done; done
for d in $T/aar/*/; do
  n=$(basename $d); [ -d $d/res ] || continue
  cp -r $d/res $T/resf/$n
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2); pk="$pk:$p"
done
find $T/resf -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -prune -exec rm -rf {} \;
grep -rl 'lStar' $T/resf | xargs -r sed -i '/name="android:lStar"/d; s/ android:lStar="[^"]*"//g'
python3 tools/expand.py $T/resf
for d in $T/resf/*/; do aapt2 compile --dir $d -o $T/resz/$(basename $d).zip; args+=(-R $T/resz/$(basename $d).zip); done
aapt2 compile --dir src/main/res -o $T/resz/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml "${args[@]}" -R $T/resz/app.zip --auto-add-overlay --java $T/generated-sources/r --extra-packages "${pk#:}" --output-text-symbols $T/R.txt
# API-29 framework has no android:lStar: give core's code the index of its own lStar attr under the android_ name
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r | xargs -r sed -i -E 's/(public static( final)? int ColorStateListItem_lStar ?= ?([0-9x]+);)/\1 public static\2 int ColorStateListItem_android_lStar = \3;/'
fi
