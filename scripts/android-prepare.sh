#!/usr/bin/env bash
# Does what the Android build would do before compiling: unpacks the AARs that Maven copied into
# target/aar (classes onto the class path, resources beside the app's), runs Debian's aapt over the
# app's and the libraries' resources to make R and the compiled resources apk, writes one small R per
# library from its R.txt with the merged ids, and writes Robolectric's test_config.properties.
# Usage: scripts/android-prepare.sh TARGET_DIR
set -euo pipefail
T=$(realpath -m "${1:-target}")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

X="$T/aar-x"; R="$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$R"

unpack() { # aar, folder its classes go to
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  [ -d "$X/$name" ] && return 0
  mkdir -p "$X/$name"; unzip -q -o "$aar" -d "$X/$name"
  [ -f "$X/$name/classes.jar" ] && unzip -q -o "$X/$name/classes.jar" -d "$dest"
  for j in "$X/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  # texts that Debian's aapt (API 29) does not take
  if [ -d "$X/$name/res" ]; then
    find "$X/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$X/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  return 0
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

LIBRES=()
for a in "$T"/aar/*.aar; do
  d="$X/$(basename "$a" .aar)/res"
  [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && LIBRES+=(-S "$d")
done

mkdir -p "$T/rtxt"
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${LIBRES[@]}" "${ASSETS[@]}" \
  -J "$R" --output-text-symbols "$T/rtxt" -F "$T/resources.apk"

# one R per library package, with the ids that the app's table gave its names
python3 - "$T/rtxt/R.txt" "$R" "$X" <<'PY'
import os, re, sys, glob
merged, out, xdir = sys.argv[1:4]
table = {}
for line in open(merged):
    parts = line.rstrip('\n').split(' ', 3)
    table[(parts[1], parts[2])] = (parts[0], parts[3])
done = set()
for manifest in sorted(glob.glob(os.path.join(xdir, '*', 'AndroidManifest.xml'))):
    rtxt = os.path.join(os.path.dirname(manifest), 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if pkg in ('com.garmetro.mall', 'com.obnovia.retrofit') or pkg in done:
        continue
    done.add(pkg)
    classes = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in table:
            continue
        jtype, value = table[(parts[1], parts[2])]
        classes.setdefault(parts[1], []).append('    public static %s %s = %s;' % (jtype, parts[2], value.strip()))
    path = os.path.join(out, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for kind, fields in classes.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (kind, '\n'.join(fields)))
        f.write('}\n')
PY

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.garmetro.mall
PROPS
