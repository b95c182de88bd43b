#!/usr/bin/env bash
# Run by maven-antrun-plugin at generate-sources, after maven-dependency-plugin has copied every AAR
# to target/aars/ (and target/aars-test/) and src/main/java (less compile-excludes.txt) was synced
# to target/main-src:
#  1. the AARs built on the old support library are rewritten to AndroidX (tools/Jetify.java)
#  2. each AAR -> target/aar/<name>/; its classes.jar (and libs/*.jar) -> target/classes
#  3. aapt (v1, Debian) -> R.java for the app and for every AAR package with resources, all with the
#     same ids, into target/main-src; the resource APK target/resources.ap_
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
#  5. target/android-all-kotlinc.jar: android-all less META-INF/*.kotlin_module, for kotlinc only
# usage: android-prepare.sh <basedir> <app package> <android-all jar> <jetifier classpath>
set -euo pipefail
base=$1; pkg=$2; android_all=$3; jetifier_cp=$4
t=$base/target; aar=$t/aar
framework=/usr/share/android-framework-res/framework-res.apk
jetify='dagger-android-2 dagger-android-support- OneSignal- fastscroller- stetho-1'
mkdir -p "$t/classes" "$t/main-src" "$t/test-classes/com/android/tools" "$t/jetified"

pairs=()
for p in $jetify; do
  for f in "$t"/aars/$p*.aar; do
    [ -f "$t/jetified/$(basename "$f")" ] || pairs+=("$f" "$t/jetified/$(basename "$f")")
  done
done
[ ${#pairs[@]} -eq 0 ] || java -cp "$jetifier_cp" "$base/tools/Jetify.java" "${pairs[@]}"

rm -rf "$aar" "$aar-test"; mkdir -p "$aar"
res_args=(); pkgs=()
for f in "$t"/aars/*.aar; do
  d=$aar/$(basename "$f" .aar)/
  [ -f "$t/jetified/$(basename "$f")" ] && f=$t/jetified/$(basename "$f")
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  # aapt2-only syntax that aapt v1 rejects: a format on a framework attr in <declare-styleable>,
  # <id name="x"/>, and forward @id/ references in layouts
  if [ -d "${d}res" ]; then
    find "${d}res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "${d}res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  if [ -d "${d}res" ] && [ -s "${d}R.txt" ]; then
    res_args+=(-S "${d}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
  fi
done

# test-only AARs (in aars-test, not in aars): their classes go to target/test-classes
for f in "$t"/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$f")" ] && continue
  d=$aar-test/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" classes.jar -d "$d" && unzip -qo "$d/classes.jar" -d "$t/test-classes"
done
rm -f "$t/classes/module-info.class" "$t/test-classes/module-info.class"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$t/main-src" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
if [ ! -f "$t/android-all-kotlinc.jar" ]; then
  cp "$android_all" "$t/android-all-kotlinc.jar"
  zip -qd "$t/android-all-kotlinc.jar" 'META-INF/*.kotlin_module'
fi
echo "android-prepare: ${#pkgs[@]} library R classes, $(ls "$t/aars" | wc -l) AARs"
