#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (called by pom.xml in the initialize phase):
# stages the sources minus the left-out list, unpacks the AARs onto the class paths, jetifies
# pre-AndroidX jars, relocates the Kotlin Android Extensions plugin, links the resources with aapt
# and writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s globstar nullglob
APP_PACKAGE=${1:?app package}
ROOT=$(pwd)
T=${2:-$ROOT/target}
A=$T/android
TOOLS=$A/tools
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
JARJAR="java -cp $TOOLS/jarjar.jar:$TOOLS/asm.jar:$TOOLS/asm-commons.jar org.pantsbuild.jarjar.Main"

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES is missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. fresh output folders (stale app classes confuse kapt and javac)
rm -rf "$T/classes" "$T/test-classes" "$T/kotlin-classes" "$T/kotlin-test-classes" "$T/kapt-output" \
  "$T/generated-sources/kapt" "$T/generated-sources/kaptKotlin" "$T/generated-test-sources" "$T/kaptStubs" \
  "$T/staged-src" "$T/generated-sources/r" "$A/res-app" "$A/aar"
mkdir -p "$T/classes" "$T/test-classes" "$T/kotlin-classes" "$T/kotlin-test-classes" "$T/staged-src" "$A/aar" "$T/generated-sources/r"

# 2. staged sources: src/main/java and stubs/src (stand-ins) minus the left-out list; src/test/java
stage() { # from to
  [ -d "$1" ] || return 0
  mkdir -p "$2"; cp -r "$1"/. "$2"/
}
stage src/main/java "$T/staged-src/main"
stage stubs/src/main/java "$T/staged-src/main"
stage src/test/java "$T/staged-src/test"
stage stubs/src/test/java "$T/staged-src/test"
excluded=0
while IFS= read -r line || [ -n "$line" ]; do
  pat=${line%%#*}; pat=$(echo "$pat" | xargs)
  [ -n "$pat" ] || continue
  if [[ $pat == src/test/java/* ]]; then rel=test/${pat#src/test/java/}; else rel=main/${pat#src/main/java/}; fi
  for f in "$T/staged-src/"$rel; do rm -rf "$f"; excluded=$((excluded+1)); done
done < "${3:-build-tools/excluded-sources.txt}"
echo "android-prep: $excluded left-out paths removed from the staged sources"

# 3. AARs: classes onto the class paths (test-only AARs onto the test class path)
# (grep -c, not grep -q: with pipefail an early grep exit fails the pipe)
jar_has_support() { [ "$(unzip -p "$1" 2>/dev/null | grep -a -c '[^/]android/support/')" != 0 ]; }
add_jar() { # jar dest-dir origin
  local jar=$1 dest=$2
  if [[ $3 != */androidx/* && $3 != */com/google/android/material/* ]] && jar_has_support "$jar"; then
    local out=$A/jetified/$(basename "$(dirname "$jar")")-$(basename "$jar")
    mkdir -p "$A/jetified"
    $JARJAR process build-tools/jetify-rules.txt "$jar" "$out" >/dev/null
    if jar_has_support "$out"; then echo "android-prep: warning: $(basename "$jar") still names android/support classes" >&2; fi
    jar=$out
  fi
  unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$dest"
}
read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(read_list "$A/aars-main.txt")
mapfile -t TEST_AARS < <(read_list "$A/aars-test.txt")
RES_DIRS=(); PKGS=()
unpack() { # aar dest-classes
  local aar=$1 name; name=$(basename "$aar" .aar)
  local d=$A/aar/$name
  [ -d "$d" ] && return 0
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && add_jar "$d/classes.jar" "$2" "$aar"
  for j in "$d"/libs/*.jar; do add_jar "$j" "$2" "$aar"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_DIRS+=("-S" "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "${MAIN_AARS[@]}"; do unpack "$aar" "$T/classes"; done
for aar in "${TEST_AARS[@]}"; do unpack "$aar" "$T/test-classes"; done

# 4. Kotlin Android Extensions, un-relocated for the non-embeddable compiler
$JARJAR process build-tools/kae-rules.txt "$TOOLS/kotlin-android-extensions.jar" "$TOOLS/kotlin-android-extensions.tmp.jar" >/dev/null
mv "$TOOLS/kotlin-android-extensions.tmp.jar" "$TOOLS/kotlin-android-extensions.jar"

# 5. resources: aapt v1 has no navigation type, so navigation graphs are linked as xml
mkdir -p "$A/res-app"
if [ -d src/main/res ]; then cp -r src/main/res/. "$A/res-app/"; fi
NAV_FILES=()
for nd in "$A"/res-app/navigation*; do
  xd=${nd/navigation/xml}; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_FILES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
for f in "$A"/res-app/**/*.xml; do sed -i -e 's/@navigation\//@xml\//g' -e 's/"@id\//"@+id\//g' "$f"; done
cp src/main/AndroidManifest.xml "$A/AndroidManifest.xml"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors -M "$A/AndroidManifest.xml" -I "$FRAMEWORK_RES"
  -J "$T/generated-sources/r" -F "$A/resources.ap_" --output-text-symbols "$A" --custom-package "$APP_PACKAGE"
  -S "$A/res-app" "${RES_DIRS[@]}")
[ -n "$EXTRA" ] && CMD+=(--extra-packages "$EXTRA")
[ -d src/main/assets ] && CMD+=(-A src/main/assets)
printf '%q ' "${CMD[@]}" > "$A/aapt-command.txt"
"${CMD[@]}"
# R.navigation for the graphs linked as xml
RJ=$T/generated-sources/r/${APP_PACKAGE//.//}/R.java
if [ ${#NAV_FILES[@]} -gt 0 ]; then
  body=""
  for n in "${NAV_FILES[@]}"; do body+="        public static final int $n = R.xml.$n;"$'\n'; done
  python3 - "$RJ" "$body" <<'EOF'
import sys
p, body = sys.argv[1], sys.argv[2]
s = open(p).read().rstrip()
assert s.endswith('}')
open(p, 'w').write(s[:-1] + '    public static final class navigation {\n' + body + '    }\n}\n')
EOF
fi

# 6. Robolectric's configuration
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prep: ${#MAIN_AARS[@]} AARs, resources linked"
