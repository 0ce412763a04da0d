#!/usr/bin/env bash
# android-prep.sh BASEDIR TARGETDIR
# 1) unzip target/aar-files/*.aar to target/aar/<name>/, classes.jar (+ libs/*.jar) into target/classes, with their
#    META-INF (Kotlin needs the *.kotlin_module files to see top-level functions) but no signatures
# 2) aapt2 compile every AAR's res/ and the app's src/main/res, aapt2 link -> R.java (app + library packages) and resources.ap_
# 3) write com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; T=$2
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
start=$(date +%s)
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt/flat" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
shopt -s nullglob
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$T/classes"; fi
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T"/classes/META-INF/*.{SF,RSA,DSA}
overlays=(); pkgs=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2) || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: drop resource folders for API 30 and up (Robolectric falls back to the lower ones)
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    # android:lStar (API 31) is not in framework-res 29: drop it from declare-styleables (R is patched below)
    grep -rlsF 'name="android:lStar"' "$d/res/values" | xargs -r sed -i '/<attr name="android:lStar"\/>/d' || true
    # aapt2 2.19 (Debian, Android 10) predates <macro> (material >= 1.7): inline @macro/x and drop the definitions
    if grep -rqs '<macro ' "$d/res/values"; then
      grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res/values" \
        | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|\1\t\2|' > "$T/aapt/$n.macros"
      find "$d/res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
        BEGIN { open F, "<", shift @ARGV; while (<F>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
        1 while s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@MACRO_MISSING\/$1"/e;
        s/\s*<macro name="[^"]*">[^<]*<\/macro>//g' "$T/aapt/$n.macros"
    fi
    "$AAPT2" compile --dir "$d/res" -o "$T/aapt/flat/$n.zip"
    overlays+=(-R "$T/aapt/flat/$n.zip")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$T/aapt/flat/app.zip"
# the app's own crop-library code reads its strings through com.elvalia.croppylib.R, which the app's resources give
pkgs+=(com.elvalia.croppylib)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=""; [ -d "$BASE/src/main/assets" ] && assets="$BASE/src/main/assets"
link() {
  "$AAPT2" link -o "$T/aapt/resources.ap_" -I "$FW" \
    --manifest "$BASE/src/main/AndroidManifest.xml" \
    --java "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
    ${assets:+-A "$assets"} --auto-add-overlay --no-version-vectors \
    "${overlays[@]}" -R "$T/aapt/flat/app.zip" "$@"
}
# the app's resources keep the numbers of the committed R.java: link once to learn the ids, pin them, link again
link --emit-ids "$T/aapt/emitted.txt"
python3 "$BASE/tools/rjava2ids.py" "$BASE/src/main/java/com/prisazo/wie/R.java" "$T/aapt/emitted.txt" com.prisazo.wie > "$T/aapt/stable.txt"
link --stable-ids "$T/aapt/stable.txt"
# one copy of each R class: the committed R.java files are compiled, not the generated ones
rm -f "$T/generated-sources/r/com/prisazo/wie/R.java" "$T/generated-sources/r/com/github/ag/floatingactionmenu/R.java"
# ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar on API >= 31: alias it to
# ColorStateListItem_lStar (the app-namespace attr, same meaning) so the field exists and reads a value that is there
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r perl -i -pe \
  's/^(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n    public static final int ColorStateListItem_android_lStar=$2;/' || true
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/aapt/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
PROPS
echo "android-prep: $(ls "$T/aar" | wc -l) AARs, ${#pkgs[@]} with res, $(( $(date +%s) - start ))s"
