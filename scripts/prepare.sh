#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths, compiles the app's res with theirs through aapt into
# R.java and a resource apk for Robolectric, and copies the sources that are in the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = aars dir, $2 = classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt1 chokes on three things in AAR res.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
        find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      fi
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
      done
    fi
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# aapt: the app's res with every AAR's res; R for the app and each AAR package.
RES_ARGS=()
PKGS=()
for dir in $T/aar/*/; do
  case "$(basename "$dir")" in *robolectric*|androidx.test*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
done
PKGS+=(androidx.databinding.library)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I $FRAMEWORK --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.apk

# Robolectric finds the resources through this file on the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=tech.telbebex.livechat.app
EOF

# The sources in the build: src/main/java less the files README.md lists under "Not in the build".
rm -rf $T/src-main && mkdir -p $T/src-main
sed -n '/^## Not in the build/,/^## /p' README.md | grep -o '^- `[^`]*`' | sed 's/^- `\(.*\)`/\1/' > $T/excluded.txt || true
(cd src/main/java && find . -type f | sed 's#^\./##') | awk 'FILENAME == ARGV[1] { if ($0 != "") ex[++n] = $0; next }
  { for (i = 1; i <= n; i++) if (index($0, ex[i]) == 1) next; print }' $T/excluded.txt - > $T/included.txt
tar -C src/main/java -cf - -T $T/included.txt | tar -C $T/src-main -xf -
